package app.action;

public class ActionItem {
}
