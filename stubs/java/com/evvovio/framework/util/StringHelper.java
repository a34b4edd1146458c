// Stand-in for the maker's HTTP framework (not served by any registry): string helpers.
package com.evvovio.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringHelper {
	/** URL-decodes s as UTF-8. */
	public static String decodeStrfrmUTF8(String s) throws UnsupportedEncodingException {
		return URLDecoder.decode(s, "UTF-8");
	}
}
