/*
 * Events that plates report to a PlateListener, such as FragileBreak or BridgeActivate.
 */
package pellario.briker.engine;

public enum PlateEvent{
	WoodBreak, SpringReact, Teleport, FragileBreak, BridgeActivate, BridgeDeactivate
}
