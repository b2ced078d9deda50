package location

/** Runs one IP-location request on the executor thread that takes it. */
class IpLocationRequest : Runnable {
    override fun run() {
        IpLocationManager.start()
    }
}
