package app.model;

public class Subject {
}
