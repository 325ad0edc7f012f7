// Stands in for the outside MQTT broker that mqtt/DBXMqttService connects to and publishes positions on (the app
// reaches it at MQTT_SERVER_URI, by default ssl://<host>:8883, host and credentials from /api/mqtt/p/app). It is the
// moquette broker (io.moquette:moquette-broker) run in-process on 127.0.0.1, plain TCP on a free port, accepting only
// the username/password that the backend stand-in hands out (seed.json "mqtt"); no persistence, websocket or telemetry.
package backend

import com.google.gson.JsonParser
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Properties

class MqttBroker(private val username: String, private val password: String) {
    private val server = Server()
    var port = 0
        private set

    fun start(port: Int = 0): MqttBroker {
        this.port = if (port != 0) port else ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        val props = Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", this@MqttBroker.port.toString())
            setProperty("websocket_port", "disabled")
            setProperty("allow_anonymous", "false")
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
            setProperty("netty.epoll", "false")
        }
        val auth = IAuthenticator { _, user, pass -> user == username && pass != null && String(pass) == password }
        server.startServer(MemoryConfig(props), emptyList(), null, auth, null)
        return this
    }

    fun stop() = server.stopServer()

    companion object {
        /** A broker that accepts the credentials of the backend stand-in's seed. */
        fun forSeed(seed: String = BackendServer.defaultSeed()): MqttBroker {
            val mqtt = JsonParser.parseString(seed).asJsonObject.getAsJsonObject("mqtt")
            return MqttBroker(mqtt["username"].asString, mqtt["password"].asString)
        }
    }
}
