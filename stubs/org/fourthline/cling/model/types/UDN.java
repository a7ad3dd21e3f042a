package org.fourthline.cling.model.types;

/** Stand-in for Cling's UDN: the unique device name, e.g. uuid:1234. */
public class UDN {
    private final String identifierString;

    public UDN(String identifierString) {
        this.identifierString = identifierString;
    }

    public String getIdentifierString() {
        return identifierString;
    }

    @Override
    public String toString() {
        return "uuid:" + identifierString;
    }
}
