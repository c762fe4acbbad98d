/*
 * Query payload holding only a screen id, fixed at construction and not range-checked here.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

/**
 * Screen id to query.
 */
public class GetScreenResolution implements SDKParsable {
    private int id;

    public GetScreenResolution(int id) {
        this.id = id;
    }
}
