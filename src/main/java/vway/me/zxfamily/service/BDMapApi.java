/*
 * Declares an empty public class with no declared fields or methods.
 */
package vway.me.zxfamily.service;

public class BDMapApi {
}
