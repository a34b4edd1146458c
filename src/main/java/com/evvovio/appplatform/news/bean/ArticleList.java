package com.evvovio.appplatform.news.bean;

import java.io.Serializable;

/**
 * List element of a news result (no screen of this app reads its fields).
 */
public class ArticleList implements Serializable {
}
