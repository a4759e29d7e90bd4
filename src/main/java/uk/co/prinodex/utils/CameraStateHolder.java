/*
 * Declares a public final class with no fields, constructors or methods.
 */
package uk.co.prinodex.utils;

public final class CameraStateHolder
{
}
