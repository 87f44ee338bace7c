/*
 * Contract for loading a single product by its numeric id.
 */
package com.ch.ddczj.module.category.presenter;

public interface ProductDetailLoader {

    void loadProduct(long id);
}
