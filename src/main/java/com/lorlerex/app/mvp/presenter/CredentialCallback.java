/*
 * Receives a person's name and credential number from whoever collects them.
 */
package com.lorlerex.app.mvp.presenter;

public interface CredentialCallback {
    void onCredentials(String name, String idCredNum);
}
