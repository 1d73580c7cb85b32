// Stand-in for the exception of the in-app billing helper; Google's billing service cannot be
// reached here.
package com.fentetro.app.util;

public class IabException extends Exception {

    IabException(String message) {
        super(message);
    }
}
