package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.utils.AppGlobal;

/**
 * Lazily created singleton that plays three short effects (right answer, wrong answer, game
 * finished) through a SoundPool allowing five simultaneous streams. The constructor reads the
 * starting volume from AppPreferences and loads the default raw resources. Each setter loads a
 * resource and stores the returned pool id under a fixed slot key, which the matching play method
 * looks up. It also handles MediaPlayer errors by releasing the failing player.
 */
public class SoundManager implements MediaPlayer.OnErrorListener {

	private static SoundManager instance;

	private SoundPool soundPool;
    private Context context;
	/**
	 * Slot keys map to pool ids: 0 is right answer, 1 is wrong answer, 2 is game finished.
	 */
	private SparseIntArray soundIds = new SparseIntArray();
	private float volume;

	private SoundManager(Context context) {
        this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        this.volume = AppPreferences.getInstance().getSoundVolume();
        this.context = context;
        initSounds();
    }

	private void playSound(int soundId) {
		if (soundPool != null) {
            Logger.i("ContentValues", "play sound, sound volume=" + volume);
			// Same volume on both channels, priority 1, loop 0 (play once), rate 1f (normal
			// speed).
			soundPool.play(soundId, volume, volume, 1, 0, 1f);
		}
	}

	private void initSounds(){
        // load default sounds; the public setters can replace them
        setRightSound(R.raw.right_answer);
        setWrongSound(R.raw.wrong_answer);
        setGameFinishedSound(R.raw.dialog_sound);
    }

    public static SoundManager getInstance(){
		if (instance == null) {
			synchronized (SoundManager.class) {
				// The second check inside the lock stops two threads that both saw null from each
				// building an instance.
				if (instance == null) {
					instance = new SoundManager(AppGlobal.getAppContext());
				}
			}
		}
		return instance;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not go on to its
		// completion callback.
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            Logger.e("SoundManager", "MEDIA_ERROR_SERVER_DIED");
			mp.release();
			return true;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            Logger.e("SoundManager", "MEDIA_ERROR_UNKNOWN");
			mp.release();
			return true;
		default:
			return false;
		}
	}

	public void playGameFinishedSound() {
		playSound(soundIds.get(2));
	}

	public void playRightSound() {
		playSound(soundIds.get(0));
	}

	public void playWrongSound() {
		playSound(soundIds.get(1));
	}

    public void setGameFinishedSound(int resId){
        // SoundPool.load returns an id at once while decoding continues in the background, so
        // playing straight after a set may be silent.
        int soundId = soundPool.load(context, resId, 1);
        soundIds.put(2, soundId);
    }

    public void setRightSound(int resId){
        int soundId = soundPool.load(context, resId, 1);
        soundIds.put(0, soundId);
    }

    /**
     * Read on every playSound call, so the change applies to the next sound; it is not written
     * back to AppPreferences here.
     */
    public void setSoundVolume(float soundVolume){
        Logger.i("ContentValues", "Sound volume=" + soundVolume);
        this.volume = soundVolume;
    }

    public void setWrongSound(int resId){
        int soundId = soundPool.load(context, resId, 1);
        soundIds.put(1, soundId);
    }

}
