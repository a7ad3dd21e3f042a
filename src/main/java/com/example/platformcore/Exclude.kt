package com.example.platformcore

/**
 * Marks a field that GsonHelper leaves out of serialisation and parsing.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
