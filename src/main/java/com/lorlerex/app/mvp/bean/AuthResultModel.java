package com.lorlerex.app.mvp.bean;

/**
 * Result of a real-name authentication, handed to RealNameAuthView.onAuthSuccess/onAuthFailure.
 */
public class AuthResultModel {
}
