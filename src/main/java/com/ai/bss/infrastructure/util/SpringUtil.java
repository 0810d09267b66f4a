/*
 * Keeps the ApplicationContext that Spring hands to this component in a static field, so code that
 * Spring does not create can look up beans by name.
 */
package com.ai.bss.infrastructure.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 保存Spring上下文，供非Spring管理的代码按名称获取Bean
 */
@Component
public class SpringUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		// The field is static, so each context that creates this component overwrites it and the
		// last one wins.
		applicationContext = context;
	}

	public static Object getBean(String name) {
		// Before any context has been stored, the field is null and this call throws a
		// NullPointerException.
		return applicationContext.getBean(name);
	}
}
