package com.ai.bss.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The library's example: a service that scans com.ai.bss and so picks up the library's aspects and beans.
 */
@SpringBootApplication(scanBasePackages = "com.ai.bss")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
