package com.zk.store.module;

/**
 * The answer of adding to the cart.
 */
public class AddCarBean extends DefaultBean {

}
