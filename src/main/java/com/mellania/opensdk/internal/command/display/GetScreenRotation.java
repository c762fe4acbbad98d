/*
 * Query payload holding only a screen id, fixed at construction and not range-checked here.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

/**
 * Screen id to query.
 */
public class GetScreenRotation implements SDKParsable {
    private int id;

    public GetScreenRotation(int id) {
        this.id = id;
    }
}
