/*
 * Wraps one shared, lazily built Jackson ObjectMapper with a lenient parser and offers parse and
 * serialize helpers that print any exception and return null instead of throwing.
 */
package com.evvovio.appplatform.common.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.evvovio.framework.util.StringHelper;

public final class JacksonMapper {
	private static ObjectMapper mapper;
	
	/**
	 * Built on first call only; the parser then accepts single-quoted strings, raw control
	 * characters in strings, a backslash before any character and numbers with leading zeros, so
	 * {'n':007} parses.
	 */
	public static ObjectMapper getInstance() {
		if(mapper==null){
			mapper=new ObjectMapper();
			mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES,true);
			mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS,true);
			mapper.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER,true);
			mapper.configure(JsonParser.Feature.ALLOW_NUMERIC_LEADING_ZEROS,true);
		}
		return mapper;
	}
	
	public static Object parseJson2Obj(String strJson, Class<?> cls) {
		Object obj = null;
		ObjectMapper objM = getInstance();
		try {
			// The input passes through StringHelper.decodeStrfrmUTF8 before parsing, unlike the
			// two readValue overloads.
			obj = objM.readValue(StringHelper.decodeStrfrmUTF8(strJson), cls);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static Object readValue(String strJson, TypeReference<?> type) {
		Object obj = null;
		try {
			obj = getInstance().readValue(strJson, type);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static Object readValue(String strJson, Class<?> cls) {
		Object obj = null;
		try {
			obj = getInstance().readValue(strJson, cls);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static String toJSon(Object obj) {
		String str = null;
		try {
			str=getInstance().writeValueAsString(obj);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
