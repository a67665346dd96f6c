package app.response.impl;

/** The priority a response handler serves its requests with. */
public enum Priority {
    DEFAULT
}
