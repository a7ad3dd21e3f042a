/*
 * Checked exception whose message goes to Exception and is also kept in the public msg field.
 */
package com.example.platformcore.global.exception;

public class RTException extends Exception {
    private static final long serialVersionUID = 3279959565942764499L;
    public String msg;

    public RTException(String msg) {
        super(msg);
        this.msg = msg;
    }
}
