package com.ibm.eNetwork.onDemand.config.agents;

import com.ibm.eNetwork.onDemand.config.node.Node;

import java.applet.Applet;

/**
 * Stand-in for the network-station configuration host's agent details: hands an applet the
 * configuration node it runs under (one node for this program).
 */
public class BaseDetails {

	private static final Node node = new Node();

	public static Node getNode(Applet applet) {
		return node;
	}
}
