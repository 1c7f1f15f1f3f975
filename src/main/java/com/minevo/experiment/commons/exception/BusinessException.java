/*
 * Checked exception that carries an integer error code alongside its message and optional cause.
 * Every constructor chains down to the (code, message, cause) one, taking defaults from
 * ExceptionCode and falling back to failed when no code is given.
 */
package com.minevo.experiment.commons.exception;

import java.text.MessageFormat;

/**
 * 业务逻辑出错，包含捕获到的其他异常
 *
 */
public class BusinessException extends Exception implements HasCodeException {
    private static final long serialVersionUID = 1248953016971349241L;

    /**
     * 错误代码
     */
    private int code;

    /**
     * 普遍意义上的失败（错误代码为failed）
     */
    public BusinessException() {
        this(ExceptionCode.failed);
    }

    /**
     * 创建一个指定异常代码的异常，异常消息为该异常码预设的消息
     *
     * @param exceptionCode 异常代码
     */
    public BusinessException(ExceptionCode exceptionCode) {
        this(exceptionCode.getCode(), exceptionCode.getMessage(), null);
    }

    /**
     * 封装被捕获的异常，错误代码failed，异常消息为被捕获异常的消息
     *
     * @param caught 被捕获的异常
     */
    public BusinessException(Throwable caught) {
        // caught must not be null, since its message is read before chaining; its own code is
        // never inspected, so the code is always failed's.
        this(ExceptionCode.failed.getCode(), caught.getMessage(), caught);
    }

    public BusinessException(String message) {
        this(ExceptionCode.failed.getCode(), message, null);
    }

    public BusinessException(ExceptionCode code, Object... arguments) {
        // The code's message is a MessageFormat pattern, e.g. invalidPrarameter with its built-in
        // message and argument "age" gives "参数非法: age".
        this(code.getCode(), MessageFormat.format(code.getMessage(), arguments), null);
    }

    public BusinessException(int code, String message) {
        this(code, message, null);
    }

    public BusinessException(int code, String message, Throwable caught) {
        super(message, caught);
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
