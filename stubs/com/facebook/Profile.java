// Stand-in for the Facebook SDK (not available here): the profile of whoever signed in.
package com.facebook;

public final class Profile {

    private final String firstName;
    private final String lastName;

    Profile(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /** The profile of whoever signed in on this device, or null. */
    public static Profile getCurrentProfile() {
        return FacebookStandIn.currentProfile();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
