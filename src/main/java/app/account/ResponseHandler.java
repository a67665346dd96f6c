package app.account;

public class ResponseHandler {
}
