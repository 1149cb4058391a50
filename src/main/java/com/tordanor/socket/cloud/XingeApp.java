/*
 * Standalone entry point that only prints a fixed greeting to standard output.
 */
package com.tordanor.socket.cloud;

public class XingeApp {
    public static void main(String[] args) {
        System.out.println("Hello xg!");
    }
}
