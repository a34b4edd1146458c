package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * Slide of a news result (no screen of this app reads its fields).
 */
public class Banner implements Serializable {
}
