package com.minevo.experiment.commons.annotation;

import com.baomidou.mybatisplus.annotation.SqlParser;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 跳过租户数据隔离
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target({ ElementType.TYPE,ElementType.METHOD })
@SqlParser(filter = true)
public @interface NoTenant {

}
