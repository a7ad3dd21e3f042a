package org.fourthline.cling.model.state;

/** Stand-in for Cling's StateVariableValue: a named state variable and its value. */
public class StateVariableValue {
    private final Object value;

    public StateVariableValue(String name, Object value) {
        // The name is dropped and only the value is kept.
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
