/*
 * Declares the single user operation, registering, which answers with a boolean.
 */
package com.norrilor.culturequestions.model;

public interface UserManager {

    boolean registerUser();
}
