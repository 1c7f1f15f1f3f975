/*
 * Defines the catalogue of error codes as shared public constants, each pairing an integer code
 * with a default message, some of which are MessageFormat patterns with {0}. The constructor
 * lazily loads one ResourceBundle into a static field and, when that bundle has a key equal to the
 * code, uses the bundle's text instead of the given message. BusinessException and
 * ServiceException read getCode and getMessage from these constants to fill in their own code and
 * message.
 */
package com.minevo.experiment.commons.exception;

import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.bind.annotation.XmlRootElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
public class ExceptionCode implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(ExceptionCode.class);

	private static final long serialVersionUID = 452472665402145715L;
	/**
	 * 操作成功
	 */
	public static final ExceptionCode ok = new ExceptionCode(0, "操作成功");
	/**
	 * 操作失败
	 */
	public static final ExceptionCode failed = new ExceptionCode(1, "操作失败，请联系管理员");
	/**
	 * 版本冲突
	 */
	public static final ExceptionCode versionConflict = new ExceptionCode(2, "版本冲突");
	/**
	 * 找不到指定的数据
	 */
	public static final ExceptionCode entityNotFound = new ExceptionCode(3, "找不到指定的数据");
	/**
	 * 无效的参数
	 */
	public static final ExceptionCode invalidPrarameter = new ExceptionCode(4, "参数非法: {0}");
	/**
	 * 非法的企业ID
	 */
	public static final ExceptionCode invalidEntId = new ExceptionCode(5, "非法的企业ID");
	/**
	 * 功能不支持
	 */
	public static final ExceptionCode functionNotSupport = new ExceptionCode(6, "功能不支持");

	/**
	 * 签名认证失败
	 */
	public static final ExceptionCode signAuthorizedFailed = new ExceptionCode(7, "签名认证失败");

	public static final ExceptionCode smsSendFailed = new ExceptionCode(8, "短信发送失败");
	/**
	 * 一分钟内只能发送一次短信
	 */
	public static final ExceptionCode excludeSendTimeInOneMin = new ExceptionCode(9, "一分钟内只能发送一次短信，请稍候再试");
	/**
	 * 文件上传失败
	 */
	public static final ExceptionCode fileUploadFailed = new ExceptionCode(10, "文件上传失败");
	/**
	 * 文件上传超过限制大小
	 */
	public static final ExceptionCode fileUploadTooLarge = new ExceptionCode(11, "上传文件内容长度超长");

	/**
	 * 已经是最新版本
	 */
	public static final ExceptionCode alreadyUpestGrade = new ExceptionCode(12, "已经是最新版本");

	/**
	 * 打印失败
	 */
	public static final ExceptionCode printFailed = new ExceptionCode(13, "打印失败");

	/**
	 * 打印签名校验失败
	 */
	public static final ExceptionCode validatePrintSignFailed = new ExceptionCode(14, "验证打印签名失败");

	/**
	 * 用户登录认证码无效
	 */
	public static final ExceptionCode invalidLoginToken = new ExceptionCode(15, "非法的登录认证码");

	/**
	 * 短信服务参数配置错误
	 */
	public static final ExceptionCode invalidSmsConfig = new ExceptionCode(16, "非法的短信服务配置，请联系管理员");

	/**
	 * 短信服务商未配置
	 */
	public static final ExceptionCode vendorOfSmsNotSet= new ExceptionCode(17,"未配置短信服务商，请联系管理员");

	/**
	 * 短信模板未配置
	 */
	public static final ExceptionCode templateOfSmsNotSet= new ExceptionCode(18,"未配置“{0}”短信模板");

	/**
	 * Access Token无效或者验证失败
	 */
	public static final ExceptionCode invalidAccessToken = new ExceptionCode(19, "Access Token验证失败");

	/**
	 * Access Token已过期
	 */
	public static final ExceptionCode accessTokenExpired = new ExceptionCode(20, "Access Token已过期，请重新登录");

	/**
	 * Access Token没有设置
	 */
	public static final ExceptionCode accessTokenRequried = new ExceptionCode(21, "Access Token没有设置");

	/**
	 * 未授权的访问
	 */
	public static final ExceptionCode unauthorized = new ExceptionCode(22, "未授权，请联系管理员");

	/**
	 * Shares code 22 with unauthorized, so a bundle entry for "22" would replace this message too,
	 * placeholder included.
	 */
	public static final ExceptionCode unauthorized2 = new ExceptionCode(22, "缺少“{0}”权限，请联系管理员");

	/**
	 * 帐号锁定
	 */
	public static final ExceptionCode accountIsDisabled = new ExceptionCode(23, "账号已被锁定，请联系管理员");

	/**
	 * 帐号不存在
	 */
	public static final ExceptionCode accountNotFound= new ExceptionCode(24, "账户不存在");

	public static final ExceptionCode uploadFileError = new ExceptionCode(25, "上传文件失败，请检查配置信息");
	public static final ExceptionCode uploadFileNotNull = new ExceptionCode(26, "上传文件不能为空");

	/**
	 * 非法的刷新验证码
	 */
	public static final ExceptionCode invalidRefreshToken = new ExceptionCode(27, "Refresh Token验证失败");

	/**
	 * 未配置选项
	 */
	public static final ExceptionCode optionNotConfiger = new ExceptionCode(28, "未配置选项“{0}”，请联系管理员");

	/**
	 * 重复的请求
	 */
	public static final ExceptionCode dumplicateRequest = new ExceptionCode(30, "重复的请求，id={0}，如有问题，请退出重试");

	/**
	 * 接口调用频率过高
	 */
	public static final ExceptionCode callingRateIsTooHigh = new ExceptionCode(31, "接口调用频率过高");

	/**
	 * 未知异常
	 */
	public static final ExceptionCode unkonwn = new ExceptionCode(999, "未知异常");
	/**
	 * <code>ResourceBundle</code>
	 */
	private static ResourceBundle rb = null;
	/**
	 * 异常号
	 */
	private int code;

	/**
	 * 异常消息
	 */
	private String message;

	public ExceptionCode() {
	}

	/**
	 * Settles the final message: the bundle entry for this code if there is one, otherwise the
	 * argument; the code itself is stored unchanged.
	 */
	public ExceptionCode(int code, String message) {
		try {
			// The bundle is loaded only while rb is null, so after a failed load each new instance
			// tries again.
			if (rb == null) {
				String resource = getClass().getPackage().getName().replace("\\.", "/") + "/exceptions";
				rb = ResourceBundle.getBundle(resource);
			}
		} catch (MissingResourceException e) {
			// A missing bundle is only logged as a warning; construction goes on with the built-in
			// message.
			log.warn(e.getMessage());
		}
		// 资源文件中配置了该异常号时，以资源文件中的消息为准
		if (null != rb && rb.containsKey(String.valueOf(code))) {
			// Keys are the code in decimal, so code 4 is looked up as key "4".
			message = rb.getString(String.valueOf(code));
		}
		this.code = code;
		this.message = message;
	}

	/**
	 * Returns the same bundle name the constructor builds inline; the constructor does not call
	 * it, so overriding this in a subclass changes nothing there.
	 */
	protected String getResourcePath() {
		String packageName = getClass().getPackage().getName().replace("\\.", "/");
		return packageName + "/exceptions";
	}

	/**
	 * @return Returns the code.
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code The code to set.
	 */
	public void setCode(int code) {
		// The constants are shared instances, so changing the code or message of one changes it
		// for every user of that constant.
		this.code = code;
	}

	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message The message to set.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

}
