package com.obvazo.imageselector.entity;

/**
 * An image of a Folder (its cover or one of its images).
 */
public class Image {
}
