package com.elderex.toolbox.entity;

import java.util.List;

/**
 * A chat completion request to the Moonshot API: the model, the sampling temperature and the
 * conversation so far.
 */
public class MoonshotRequest {
    private String model;
    private double temperature;
    private List<Message> messages;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /** One message of the conversation: its role ("system", "user" or "assistant") and text. */
    public static class Message {
        private String role;
        private String content;

        public Message(String role, String content) {
            this.role = role;
            this.content = content;
        }

        public String getRole() {
            return role;
        }

        public String getContent() {
            return content;
        }
    }
}
