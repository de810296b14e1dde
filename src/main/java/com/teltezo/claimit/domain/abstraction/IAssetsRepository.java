package com.teltezo.claimit.domain.abstraction;

import io.reactivex.Observable;

/**
 * Reads the files that ship in the app's assets.
 */
public interface IAssetsRepository {

    Observable<String> getFileAsString(String fileName);
}
