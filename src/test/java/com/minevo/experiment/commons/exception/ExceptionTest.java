/*
 * Checks how ServiceException and BusinessException take code and message from an ExceptionCode or
 * a wrapped throwable, fill message placeholders from arguments, let a bundle entry replace a
 * code's message, and carry an ExceptionCode through JAXB XML.
 */
package com.minevo.experiment.commons.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class ExceptionTest {

    @Test
    void serviceExceptionTakesCodeAndMessageFromWhatItWraps() {
        BusinessException notFound = new BusinessException(ExceptionCode.entityNotFound);

        ServiceException direct = new ServiceException(notFound);
        assertEquals(3, direct.getCode());
        assertEquals("找不到指定的数据", direct.getMessage());

        // The InvocationTargetException is unwrapped, so the result is the same code 3 and message
        // as when the BusinessException is passed directly.
        ServiceException unwrapped = new ServiceException(new InvocationTargetException(notFound));
        assertEquals(3, unwrapped.getCode());
        assertEquals("找不到指定的数据", unwrapped.getMessage());

        // Any other throwable, and null as well, falls back to code 1 and the general failure
        // message.
        for (Throwable other : new Throwable[] {new IllegalStateException("boom"), null}) {
            ServiceException failed = new ServiceException(other);
            assertEquals(1, failed.getCode());
            assertEquals("操作失败，请联系管理员", failed.getMessage());
        }
    }

    @Test
    void businessExceptionKeepsFailedCodeWithCaughtMessage() {
        // Wrapping a ServiceException, the BusinessException reports code 1 yet takes the message
        // of the exception it caught.
        BusinessException e = new BusinessException(new ServiceException(ExceptionCode.entityNotFound));
        assertEquals(1, e.getCode());
        assertEquals("找不到指定的数据", e.getMessage());
    }

    @Test
    void argumentsFillPlaceholders() {
        // The argument "name" fills the placeholder in the invalidPrarameter message, the same way
        // for both exception types.
        assertEquals("参数非法: name", new ServiceException(ExceptionCode.invalidPrarameter, "name").getMessage());
        assertEquals("参数非法: name", new BusinessException(ExceptionCode.invalidPrarameter, "name").getMessage());
    }

    @Test
    void bundleEntryReplacesMessageOfItsCode() {
        assertEquals("test bundle message", ExceptionCode.printFailed.getMessage());
        // A new ExceptionCode with code 13 and its own text still yields the bundle text, so the
        // bundle entry is matched by code.
        assertEquals("test bundle message", new ExceptionCode(13, "other").getMessage());
    }

    @Test
    void exceptionCodeRoundTripsThroughXml() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ExceptionCode.class);
        StringWriter xml = new StringWriter();
        // The constant is marshalled to XML and read back, and the copy must keep code 15 and its
        // message.
        context.createMarshaller().marshal(ExceptionCode.invalidLoginToken, xml);

        ExceptionCode back = (ExceptionCode) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals(15, back.getCode());
        assertEquals("非法的登录认证码", back.getMessage());
    }
}
