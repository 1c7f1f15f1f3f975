/*
 * Unchecked counterpart of BusinessException, carrying an integer error code with its message and
 * cause. All constructors chain down to the (code, message, cause) one, using ExceptionCode
 * defaults and failed when no code is given. The wrapping constructor unwraps an
 * InvocationTargetException and copies the code and message of a HasCodeException it finds, so a
 * coded error thrown through reflection keeps its code.
 */
package com.minevo.experiment.commons.exception;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

public class ServiceException extends RuntimeException implements HasCodeException {
    private static final long serialVersionUID = -94609761041935299L;

    private int code;

    /**
     * 创建一个代表普遍意义上的失败（错误代码为failed）的异常
     */
    public ServiceException() {
        this(ExceptionCode.failed);
    }

    /**
     * 创建一个指定异常代码的异常，异常消息为该异常代码预设的消息
     *
     * @param exceptionCode 异常代码
     */
    public ServiceException(ExceptionCode exceptionCode) {
        this(exceptionCode.getCode(), exceptionCode.getMessage(), null);
    }

    /**
     * 将一个发生的异常封装后返回。如果被捕获的异常（InvocationTargetException时取其目标异常）实现了HasCodeException，
     * 那么获取其错误码和异常消息，否则错误码和异常消息为failed的预设值
     *
     * @param caught 被封装的异常引用
     */
    public ServiceException(Throwable caught) {
        // The cause stays the throwable passed in, even when it is an InvocationTargetException;
        // e.g. wrapping a BusinessException built from invalidEntId yields code 5 and that
        // exception's message.
        this(determineCode(caught), determineMessage(caught), caught);
    }

    /**
     * 创建一个指定异常消息的异常，异常代码为failed
     *
     * @param message 异常消息
     */
    public ServiceException(String message) {
        this(ExceptionCode.failed.getCode(), message, null);
    }

    /**
     * 创建一个指定异常代码的异常，异常消息的格式中可以动态的引用传入参数。
     *
     * @param code       异常代码
     * @param arguements 参数列表，必须符合{@link ExceptionCode#getMessage()}中的参数定义
     */
    public ServiceException(ExceptionCode code, Object... arguements) {
        // The arguments fill the {0}-style slots of the code's message, e.g. optionNotConfiger
        // with "x" names option "x".
        this(code.getCode(), MessageFormat.format(code.getMessage(), arguements), null);
    }

    /**
     * 创建一个指定自定义代码和自定义异常消息的异常
     *
     * @param code    代码号
     * @param message 异常消息
     */
    public ServiceException(int code, String message) {
        this(code, message, null);
    }

    /**
     * 创建一个带根异常的异常实例
     *
     * @param code    异常代码
     * @param message 异常消息
     * @param caught  根异常
     */
    public ServiceException(int code, String message, Throwable caught) {
        super(message, caught);
        this.code = code;
    }

    /**
     * 获取异常的代码
     *
     * @return 异常代码
     */
    @Override
    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * A null caught, or an InvocationTargetException whose target is null, fails both instanceof
     * checks and yields failed's code rather than throwing.
     */
    private static int determineCode(Throwable caught) {
        int code = ExceptionCode.failed.getCode();
        if (caught instanceof InvocationTargetException) {
            caught = ((InvocationTargetException) caught).getTargetException();
        }
        if (caught instanceof HasCodeException) {
            code = ((HasCodeException) caught).getCode();
        }
        return code;
    }

    /**
     * Mirrors determineCode, so code and message always come from the same source; a coded
     * exception's message may itself be null.
     */
    private static String determineMessage(Throwable caught) {
        String message = ExceptionCode.failed.getMessage();
        if (caught instanceof InvocationTargetException) {
            caught = ((InvocationTargetException) caught).getTargetException();
        }
        if (caught instanceof HasCodeException) {
            message = ((HasCodeException) caught).getMessage();
        }
        return message;
    }

}
