package uk.co.prinodex.utils;

/**
 * Marker interface for activities that host the eula dialog
 * 
 */
interface EulaHost
{
}
