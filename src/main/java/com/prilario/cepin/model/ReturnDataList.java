package com.prilario.cepin.model;

import java.util.List;

/**
 * Response wrapper whose Data is a list of T.
 */
public class ReturnDataList<T> extends ReturnData<List<T>> {

}
