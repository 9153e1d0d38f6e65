package com.dalsaren.module.common.information.bean;

/**
 * A new-breed article as listed; it has the fields of any article.
 */
public class NewBreedEntity extends ArticleEntity {
}
