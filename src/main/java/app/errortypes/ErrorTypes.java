package app.errortypes;
public class ErrorTypes {
}
