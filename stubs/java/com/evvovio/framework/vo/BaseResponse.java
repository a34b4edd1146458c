// Stand-in for the maker's HTTP framework (not served by any registry): the base of the app's
// response beans, which are parsed with Jackson.
package com.evvovio.framework.vo;

import java.io.Serializable;

public class BaseResponse implements Serializable {
}
