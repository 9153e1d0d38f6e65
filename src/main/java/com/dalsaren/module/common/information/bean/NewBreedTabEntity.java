package com.dalsaren.module.common.information.bean;

/**
 * A category of new-breed articles; like an article category.
 */
public class NewBreedTabEntity extends ArticleTabEntity {
}
