/*
 * Marker interface with no methods, letting EmptyResult, EmptyInfoResult and other types be
 * handled as one item type.
 */
package cn.branonex.coach.model;

public interface ResultItem {

}
