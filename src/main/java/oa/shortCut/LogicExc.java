/*
 * Adds no members, so LogicExc.throwEx calls reach BusExc's static overloads.
 */
package oa.shortCut;

public class LogicExc extends BusExc {

}
