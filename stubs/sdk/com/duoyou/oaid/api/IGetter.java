// Stand-in for the Duoyou OAID SDK's IGetter (not served by any registry here): receives the OAID.
package com.duoyou.oaid.api;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
