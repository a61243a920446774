/*
 * Carries one string, encrypt_data, behind a plain getter and setter; nothing here decodes or
 * checks it.
 */
package com.server.bean;

import java.io.Serializable;

/**
 * 加密数据的Bean
 */
public class HomeEncryptBean implements Serializable {

    public String encrypt_data;

    public String getEncrypt_data() {
        return encrypt_data;
    }

    public void setEncrypt_data(String encrypt_data) {
        this.encrypt_data = encrypt_data;
    }
}
