package app.event;

/** An event handed to a StateCallback (shape: no members are used). */
public class Event {
}
