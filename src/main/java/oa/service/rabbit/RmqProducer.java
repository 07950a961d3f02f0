/*
 * Publishes String messages to RabbitMQ through Spring AMQP's RabbitTemplate, optionally delayed.
 * sendMessage takes its properties from getDelayMessageProperties, encodes the content as UTF-8
 * and sends it to the exchange and routing key injected from rabbit.DirectExchange and
 * rabbit.routingkey. A failure while building or sending is logged and rethrown as AmqpException.
 * confirm serves as the publisher-confirm callback and only prints the correlation data and the
 * ack flag.
 */
package oa.service.rabbit;

import org.apache.log4j.Logger;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.MessageBuilder;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.support.CorrelationData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class RmqProducer implements IRmqProducer {

    protected static final Logger logger = Logger.getLogger(RmqProducer.class);
    //rabbitmq模板类
    private RabbitTemplate template;

    //routingKey(路由键)
    @Value("${rabbit.routingkey}")
    private String routingKey;
    //交换机
    @Value("${rabbit.DirectExchange}")
    private String exchange;

    public RmqProducer() {
    }

    /**
     * Title.构造方法,注入RabbitTemplate. <br>
     * 
     * @param template RabbitTemplate
     */
    @Autowired
    public RmqProducer(RabbitTemplate template) {
        this.template = template;
    }

    @Override
    public void sendMessage(String content, Integer delaySecond) {
        // An equal exchange and routing key are only logged, and the message is still sent.
        // exchange must already be injected, since a null value throws here, outside the wrapping
        // try.
        if (exchange.equals(routingKey)) {
            logger.error("exchange \u548croutingKey\u76f8\u540c,\u8bf7\u786e\u8ba4\u914d\u7f6e\u662f\u5426\u6709\u8bef");
        }
        MessageProperties properties = getDelayMessageProperties(delaySecond);
        try {
            MessageBuilder messageBuilder = MessageBuilder.withBody(content.getBytes("UTF-8"));
            //没有延时属性时不设置延时头，直接投递
            if (null != properties) {
                messageBuilder.andProperties(properties);
            }
            template.send(exchange, routingKey, messageBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // Encoding and send failures, including a null content, leave the method as an
            // AmqpException that wraps the original.
            throw new AmqpException(e);
        }
    }

    /**
     * 
     * Title.生成延时消息属性. <br>
     * 
     * @param delaySecond 不填则默认是5s,如果是-1，则代表不延时，直接投递
     * @return 延时消息属性,直接投递时为null
     */
    public static MessageProperties getDelayMessageProperties(Integer delaySecond) {
        MessageProperties properties = null;
        boolean delaySecondNull = (delaySecond == null);
        //如果为空，则默认走5s
        if (null == delaySecond) {
            delaySecond = 5;
        }
        //不是-1的情况，都给一个延时消息头
        if (delaySecondNull || -1 != delaySecond) {
            properties = new MessageProperties();
            //延时以ms为单位，在这儿*1000
            properties.setDelay(delaySecond * 1000);
        }
        return properties;
    }

    @Override
    public void confirm(CorrelationData correlationData, boolean ack, String cause) {
        System.out.println(" \u56de\u8c03id:" + correlationData + "ack:" + ack);
    }
}
