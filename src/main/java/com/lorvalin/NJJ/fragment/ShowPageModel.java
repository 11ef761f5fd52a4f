package com.lorvalin.NJJ.fragment;

/**
 * Declares an empty class with no fields or methods; it carries no data.
 */
public class ShowPageModel {
}
