/*
 * Callback that receives the previous and the current store.
 */
package com.misaro.app.utils;

import com.misaro.app.model.Store;

public interface StoreRepositoryObserver {
  void onStoreChanged(Store oldStore, Store newStore);
}
