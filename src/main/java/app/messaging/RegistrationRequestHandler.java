/*
 * Reacts to registration_req_msg messages by asking the user manager for the stored context to
 * register the user; the message's contents are only logged.
 */
package app.messaging;

import android.content.Context;

import com.norrilor.culturequestions.model.UserManagerFactory;

import java.util.Map;

import app.core.Logger;

public class RegistrationRequestHandler implements MessageHandler {

    private Context context;

    private static final String TAG = "RegistReqMessageHandler";

    public RegistrationRequestHandler(Context context) {
        this.context = context;
    }
    @Override
    public boolean canHandle(Map<String, String> msg) {
        // The null check keeps a message without cqMsgType from throwing.
        return msg.get("cqMsgType") != null && msg.get("cqMsgType").equals("registration_req_msg");
    }

    @Override
    public void handle(Map<String, String> msg) {
        Logger.i(TAG, "handle message:" + msg);
        // Nothing from msg is passed on; registration depends only on the context.
        UserManagerFactory.getUserManager(context).registerUser();
    }
}
