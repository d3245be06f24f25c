/*
 * A callback that receives a server response body as a string; JsonParser calls it only when a
 * request succeeds.
 */
package com.norbelor.alexworld.Utils;

public interface Helper {
    void backResponse(String result);
}
